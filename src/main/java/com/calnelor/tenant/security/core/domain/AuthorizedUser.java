/*
 * Holds a signed-in user's organization context on top of the identity and role fields inherited
 * from TokenUser. It keeps five sets of Org objects: companies, parent orgs, current orgs, nearest
 * parent companies and related-tenant companies, all in the UserInfo JSON view. Setters store the
 * given set as is, and getters return it, except getCurrentOrgs, which narrows the stored set on
 * each read using codes taken from the modules string. Unknown JSON properties are ignored on
 * read, and null sets are left out on write.
 */
package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonView;
import com.calnelor.tenant.security.core.domain.view.UserView;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Set;

import org.springframework.util.CollectionUtils;

/**
 * 系统用户信息
 *
 * @param <O> Company/Org
 * @param <R> Role
 */
@ApiModel(description = "用户上下文信息")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthorizedUser<O extends Org<O>, R extends TokenRole> extends TokenUser<R> implements IAuthorizedUser<O, R> {

    @JsonView(UserView.UserInfo.class)
    @ApiModelProperty(value = "公司集合")
    protected Set<O> companies;
    @JsonView(UserView.UserInfo.class)
    @ApiModelProperty(value = "上级组织集合")
    protected Set<O> parentOrgs;
    @JsonView(UserView.UserInfo.class)
    @ApiModelProperty(value = "所在组织集合")
    protected Set<O> currentOrgs;
    @JsonView(UserView.UserInfo.class)
    @ApiModelProperty(value = "最近的上一级公司集合")
    protected Set<O> parentCompanies;
    @JsonView(UserView.UserInfo.class)
    @ApiModelProperty(value = "所在组织是关联租户的公司组织集合")
    protected Set<O> relatedCompanies;

    @Override
    @JsonView(UserView.UserInfo.class)
    public Set<O> getCompanies() {
        return companies;
    }

    @Override
    @JsonView(UserView.UserInfo.class)
    public Set<O> getParentOrgs() {
        return parentOrgs;
    }

    @Override
    @JsonView(UserView.UserInfo.class)
    public Set<O> getParentCompanies() {
        return parentCompanies;
    }

    /**
     * Filtering runs on every read, not when the set is stored. If getFilteringOrgCodes is empty,
     * the raw field comes back, which may be null. Otherwise getFilteredOrgs is called: a null or
     * empty field gives an empty set, and a non-empty one keeps the orgs whose parentIds start
     * with the parentIds of any current org whose code is listed.
     */
    @Override
    @JsonView(UserView.UserInfo.class)
    public Set<O> getCurrentOrgs() {
        Set<String> filteringOrgCodes = getFilteringOrgCodes();
        if (CollectionUtils.isEmpty(filteringOrgCodes)) {
            return currentOrgs;
        } else {
            return getFilteredOrgs(currentOrgs, filteringOrgCodes);
        }
    }

    @Override
    @JsonView(UserView.UserInfo.class)
    public Set<O> getRelatedCompanies() {
        return relatedCompanies;
    }

    /**
     * Prints companies, parentOrgs and the raw currentOrgs field rather than the filtered getter.
     * parentCompanies and relatedCompanies are not included.
     */
    @Override
    public String toString() {
        return "AuthorizedUser{" +
                "id=" + id +
                ", loginId=" + loginId +
                ", tenantId=" + tenantId +
                ", clientId=" + clientId +
                ", tenantCode=" + tenantCode +
                ", tenantName=" + tenantName +
                ", accountId=" + accountId +
                ", username=" + username +
                ", mobile=" + mobile +
                ", email=" + email +
                ", userCode=" + userCode +
                ", tenantIds=" + tenantIds +
                ", companies=" + companies +
                ", roles=" + roles +
                ", parentOrgs=" + parentOrgs +
                ", resourceCodes=" + resourceCodes +
                ", currentOrgs=" + currentOrgs +
                ", token=" + token +
                '}';
    }

    @JsonView(UserView.UserInfo.class)
    public void setCompanies(Set<O> companies) {
        this.companies = companies;
    }

    @JsonView(UserView.UserInfo.class)
    public void setParentOrgs(Set<O> parentOrgs) {
        this.parentOrgs = parentOrgs;
    }

    /**
     * Stores the unfiltered set. Module filtering is applied only by getCurrentOrgs, so the same
     * stored set can read differently after the modules value changes.
     */
    @JsonView(UserView.UserInfo.class)
    public void setCurrentOrgs(Set<O> currentOrgs) {
        this.currentOrgs = currentOrgs;
    }

    @JsonView(UserView.UserInfo.class)
    public void setParentCompanies(Set<O> parentCompanies) {
        this.parentCompanies = parentCompanies;
    }

    @JsonView(UserView.UserInfo.class)
    public void setRelatedCompanies(Set<O> relatedCompanies) {
        this.relatedCompanies = relatedCompanies;
    }

    /**
     * String constants equal to the five field names of this class. The private constructor keeps
     * the holder from being instantiated.
     */
    public static final class Fields {
        public static final String companies = "companies";
        public static final String parentOrgs = "parentOrgs";
        public static final String currentOrgs = "currentOrgs";
        public static final String parentCompanies = "parentCompanies";
        public static final String relatedCompanies = "relatedCompanies";
        private Fields() {

        }
    }
}
