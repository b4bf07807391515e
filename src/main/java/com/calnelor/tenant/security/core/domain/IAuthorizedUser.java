/*
 * Defines the user context contract on top of ITokenUser and adds org and company sets plus
 * default methods that derive views from them. Most derived values start from getCurrentOrgs:
 * getOrgs returns it unchanged, and getHostCompanies keeps its company-type orgs that belong to
 * the host tenant. getFilteringOrgCodes splits the modules string into codes, and getFilteredOrgs
 * and getOrgsByParentIds use those codes to narrow an org set by parentIds prefix. Other defaults
 * derive tax numbers from companies, a display name from username, mobile or email, an admin flag,
 * and a grouping of roles by type. The paired default setters do nothing, so values passed to them
 * are discarded.
 */
package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.calnelor.tenant.security.core.domain.view.UserView;
import com.calnelor.tenant.security.token.domain.IRole;
import com.calnelor.tenant.security.token.domain.ITokenUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 系统用户接口
 *
 * @param <O> Company/Org
 * @param <R> Role
 */
@ApiModel(description = "用户上下文信息")
public interface IAuthorizedUser<O extends IOrg & ICompany, R extends IRole> extends ITokenUser<R> {

    /**
     * 公司集合
     *
     * @return 公司集合
     */
    @ApiModelProperty(value = "公司集合")
    Set<O> getCompanies();

    /**
     * 上级组织集合
     *
     * @return 上级组织集合
     */
    @ApiModelProperty(value = "上级组织集合")
    Set<O> getParentOrgs();

    /**
     * 最近的上一级公司集合
     *
     * @return 公司集合
     */
    @ApiModelProperty(value = "最近的上一级公司集合")
    @JsonView(UserView.UserInfo.class)
    Set<O> getParentCompanies();

    /**
     * 下级组织集合
     *
     * @return 下级组织集合
     * @deprecated 等价于getCurrentOrgs字段
     */
    @Deprecated
    @ApiModelProperty(value = "下级组织集合")
    @JsonView(UserView.UserInfo.class)
    default Set<O> getOrgs() {
        // Delegates to getCurrentOrgs, so it carries whatever filtering that implementation
        // applies.
        return this.getCurrentOrgs();
    }

    default void setOrgs(Set<O> orgs) {
    }

    /**
     * 所在组织集合
     *
     * @return 所在组织集合
     */
    @ApiModelProperty(value = "所在组织集合")
    @JsonView(UserView.UserInfo.class)
    Set<O> getCurrentOrgs();

    /**
     * 所在组织是所属租户的公司组织集合
     *
     * @return 公司组织集合
     */
    @ApiModelProperty(value = "所在组织是所属租户的公司组织集合")
    @JsonView(UserView.UserInfo.class)
    default Set<O> getHostCompanies() {
        // The result is never null. A null or empty current set gives an empty set.
        Set<O> currentOrgs = this.getCurrentOrgs();
        if (currentOrgs == null || currentOrgs.isEmpty()) {
            return Collections.emptySet();
        }
        // An org counts when its orgType string equals the COMPANY value as text, its companyId is
        // positive, and thisIsHost is true. A null orgType, companyId or thisIsHost excludes the
        // org and does not throw.
        return currentOrgs.stream().filter(org -> String.valueOf(OrgType.COMPANY.value()).equals(org.getOrgType())
                && org.getCompanyId() != null && org.getCompanyId() > 0
                && org.getThisIsHost() != null && org.getThisIsHost()
        ).collect(Collectors.toSet());
    }

    default void setHostCompanies(Set<O> hostCompanies) {
    }


    /**
     * 所在组织是关联租户的公司组织集合
     *
     * @return 公司组织集合
     */
    @ApiModelProperty(value = "所在组织是关联租户的公司组织集合")
    @JsonView(UserView.UserInfo.class)
    Set<O> getRelatedCompanies();

    /**
     * 从功能模块（多个模块，以英文半角逗号分隔）获取用于过滤组织的组织编码
     *
     * @return 组织编码集合
     */
    @JsonIgnore
    default Set<String> getFilteringOrgCodes() {
        // StringUtils.split gives null for null input and treats adjacent commas as one separator,
        // so "A,,B" yields {A, B}. It does not trim, so "A, B" yields "A" and " B".
        // ArrayUtils.isEmpty covers both the null and the empty result.
        String[] orgCodes = StringUtils.split(getModules(), ",");
        if (ArrayUtils.isEmpty(orgCodes)) {
            return Collections.emptySet();
        }
        return Arrays.stream(orgCodes).collect(Collectors.toSet());
    }

    default void setFilteringOrgCodes(Set<String> filteringOrgCodes) {
    }


    /**
     * 根据上下文中的模块过滤的所在组织集合
     *
     * @return 所在组织集合
     */
    @ApiModelProperty(value = "根据上下文中的模块过滤的所在组织集合")
    @JsonIgnore
    default Set<O> getFilteredOrgs(Set<O> currentOrgs, Set<String> filteringOrgCodes) {
        // filteringOrgCodes must not be null, because isEmpty is called on it directly. An empty
        // code set returns the same currentOrgs instance unfiltered.
        if (currentOrgs == null || currentOrgs.isEmpty()) {
            return Collections.emptySet();
        }
        if (filteringOrgCodes.isEmpty()) {
            return currentOrgs;
        }
        // 根据parentIds过滤的所在组织集合
        return getOrgsByParentIds(currentOrgs, filteringOrgCodes);
    }

    /**
     * 根据parentIds过滤的所在组织集合
     *
     * @return 所在组织集合
     */
    @ApiModelProperty(value = "根据parentIds过滤的所在组织集合")
    @JsonIgnore
    default Set<O> getOrgsByParentIds(Set<O> currentOrgs, Collection<String> filteringOrgCodes) {
        // Works in two passes. First it collects the parentIds of each org whose orgCode is
        // listed, then it keeps every org whose parentIds starts with one of those paths. For
        // example, if A has parentIds "1,2", B has "1,2,7" and C has "1,3", then codes {A} keep A
        // and B and drop C. Because the prefix is the matched org's parent path, its siblings are
        // kept too. If no code matches, the result is empty.
        if (currentOrgs == null || currentOrgs.isEmpty()) {
            return Collections.emptySet();
        }
        if (filteringOrgCodes == null || filteringOrgCodes.isEmpty()) {
            return currentOrgs;
        }
        // 根据上下文中的模块过滤的所在组织集合对应的parentIds
        Set<String> filteringParentIdsSet = currentOrgs.stream().filter(
                org -> filteringOrgCodes.stream().anyMatch(code -> code.equals(org.getOrgCode()))
        ).map(IOrg::getParentIds).collect(Collectors.toSet());

        return currentOrgs.stream().filter(
                org -> filteringParentIdsSet.stream().anyMatch(
                        filteringParentIds -> StringUtils.startsWith(org.getParentIds(), filteringParentIds)
                )
        ).collect(Collectors.toSet());
    }

    /**
     * 公司税号集合
     *
     * @return 公司税号集合
     */
    @ApiModelProperty(value = "公司税号集合")
    @JsonIgnore
    default Set<String> getTaxNums() {
        // Returns null rather than an empty set when there are no companies. Duplicate tax numbers
        // collapse into one entry, and a company with a null tax number adds a null element.
        Set<O> companies = getCompanies();
        if (companies == null || companies.isEmpty()) {
            return null;
        }
        Set<String> taxNums = new HashSet<>();
        for (ICompany company : companies) {
            taxNums.add(company.getTaxNum());
        }
        return taxNums;
    }

    default void setTaxNums(Set<String> taxNums) {
    }

    /**
     * 操作人名称
     *
     * @return 操作人名称
     */
    @JsonIgnore
    default String getOperaterName() {
        // Returns the first non-blank value among username, mobile and email in that order, or ""
        // when all are blank.
        if (StringUtils.isNotBlank(this.getUsername())) {
            return this.getUsername();
        } else if (StringUtils.isNotBlank(this.getMobile())) {
            return this.getMobile();
        } else if (StringUtils.isNotBlank(this.getEmail())) {
            return this.getEmail();
        }
        return "";
    }

    default void setOperaterName(String operaterName) {
    }

    /**
     * 判断该用户是否是超级管理员,roleId为1
     *
     * @return boolean
     */
    @ApiModelProperty(value = "是否是超级管理员")
    @JsonView(UserView.UserInfo.class)
    default boolean isAdmin() {
        // A user is admin when any role has id 1. Roles with a null id are skipped, and a null or
        // empty role set gives false.
        if (this.getRoles() == null || this.getRoles().isEmpty()) {
            return false;
        }
        return this.getRoles().stream().anyMatch(role -> role.getId() != null && role.getId() == 1L);
    }

    /**
     * 角色按类型分组
     *
     * @return 按类型分组的角色
     */
    @ApiModelProperty(value = "角色按类型分组")
    @JsonView(UserView.UserInfo.class)
    default Map<Integer, Set<R>> getRoleMaps() {
        // Groups roles by getType and drops roles whose type is null. For example, roles a(type
        // 1), b(type 1), c(type 2) and d(no type) give {1: {a, b}, 2: {c}}. A null or empty role
        // set returns an empty map.
        if (this.getRoles() == null || this.getRoles().isEmpty()) {
            return Collections.emptyMap();
        }
        Map<Integer, Set<R>> roleMaps = new HashMap<>(3);
        for (R role : this.getRoles()) {
            Integer roleType = role.getType();
            if (roleType == null) {
                continue;
            }
            Set<R> roles = roleMaps.get(roleType);
            if (roles == null) {
                roles = Stream.of(role).collect(Collectors.toSet());
            } else {
                roles.add(role);
            }
            roleMaps.put(roleType, roles);
        }
        return roleMaps;
    }

    default void setRoleMaps(Map<Integer, Set<R>> roleMaps) {
    }
}
