/*
 * Mutable bean for the user data carried in a token: identity, tenant, contact details, roles,
 * resource codes, the token string and module codes. Every field is tagged with TokenView, so a
 * Jackson writer using TokenView, or a view that extends it such as UserView.UserInfo, includes
 * it; @ApiModelProperty only documents it. The accessors read and write the fields directly, with
 * no checks or defaults, so any field may be null. R is bounded by TokenRole, so a subclass can
 * carry a richer role type in the roles set.
 */
package com.calnelor.tenant.security.token.domain;

import com.fasterxml.jackson.annotation.JsonView;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Set;

/**
 * 令牌中的用户信息
 *
 * @param <R> Role
 */
@ApiModel(description = "令牌用户信息")
public class TokenUser<R extends TokenRole> implements ITokenUser<R> {

    /**
     * User id, set separately from loginId and accountId; nothing here links the three.
     */
    @JsonView(TokenView.class)
    @ApiModelProperty(value = "用户id")
    protected Long id;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "登录id")
    protected Long loginId;

    /**
     * Single tenant id, kept alongside tenantIds; nothing here keeps the two consistent.
     */
    @JsonView(TokenView.class)
    @ApiModelProperty(value = "租户id")
    protected Long tenantId;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "客户端id")
    protected String clientId;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "租户编码")
    protected String tenantCode;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "租户名称")
    protected String tenantName;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "账号id")
    protected Long accountId;

    /**
     * username, mobile and email feed AuthorizedUser's getOperaterName fallback, which
     * AuthorizedUserTest expects to skip blank values.
     */
    @JsonView(TokenView.class)
    @ApiModelProperty(value = "用户名")
    protected String username;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "手机号")
    protected String mobile;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "邮箱")
    protected String email;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "用户编码")
    protected String userCode;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "租户id集合")
    protected Set<Long> tenantIds;

    /**
     * AuthorizedUserTest expects AuthorizedUser to group this set by type and to check it for role
     * id 1.
     */
    @JsonView(TokenView.class)
    @ApiModelProperty(value = "角色集合")
    protected Set<R> roles;

    @JsonView(TokenView.class)
    @ApiModelProperty(value = "资源编码集合")
    protected Set<String> resourceCodes;

    /**
     * Raw token string, written under TokenView like every other field.
     */
    @JsonView(TokenView.class)
    @ApiModelProperty(value = "令牌")
    protected String token;

    /**
     * AuthorizedUserTest expects a code listed here to narrow the current orgs to those under the
     * org with that code; null leaves them all.
     */
    @JsonView(TokenView.class)
    @ApiModelProperty(value = "功能模块（多个模块，以英文半角逗号分隔）")
    protected String modules;

    public Long getId() {
        return id;
    }

    public Long getLoginId() {
        return loginId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getTenantName() {
        return tenantName;
    }

    public Long getAccountId() {
        return accountId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public String getUserCode() {
        return userCode;
    }

    public Set<Long> getTenantIds() {
        return tenantIds;
    }

    /**
     * Returns the stored set itself, so a caller's changes to it show up in this object.
     */
    @Override
    public Set<R> getRoles() {
        return roles;
    }

    public Set<String> getResourceCodes() {
        return resourceCodes;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String getModules() {
        return modules;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLoginId(Long loginId) {
        this.loginId = loginId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setTenantIds(Set<Long> tenantIds) {
        this.tenantIds = tenantIds;
    }

    /**
     * Keeps the given set rather than a copy, so an immutable set such as Set.of stays immutable
     * here.
     */
    public void setRoles(Set<R> roles) {
        this.roles = roles;
    }

    public void setResourceCodes(Set<String> resourceCodes) {
        this.resourceCodes = resourceCodes;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }
}
