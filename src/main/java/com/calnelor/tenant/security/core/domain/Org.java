/*
 * Represents an organization tree node that also serves as a company record, implementing IOrg and
 * ICompany over SignedTreeNode with Long ids. The id, parentId, parentIds and children come from
 * the base node, and getOrgId and setOrgId expose id under the orgId name. JsonView annotations
 * choose which views include each property: orgCode is in View, TokenView, OrgInfo and Tree, tax
 * and company fields are only in OrgInfo, and parentIds is only in View.Internal. The
 * self-referencing type parameter lets children be typed as the concrete subclass.
 */
package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.calnelor.tenant.security.core.domain.view.OrgView;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.tordenor.core.jackson.view.View;
import io.tordenor.core.utils.tree.SignedTreeNode;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("组织")
public class Org<O extends Org<O>> extends SignedTreeNode<O, Long> implements IOrg, ICompany {

    /**
     * getOrgsByParentIds in IAuthorizedUser matches this code against the codes parsed from the
     * user's modules string.
     */
    @JsonView({View.class, TokenView.class, OrgView.OrgInfo.class, View.Tree.class})
    @ApiModelProperty(value = "组织编码")
    protected String orgCode;

    @JsonView({View.class, TokenView.class, OrgView.OrgInfo.class})
    @ApiModelProperty(value = "组织名称")
    protected String orgName;

    @ApiModelProperty(value = "租户id")
    @JsonView(View.class)
    protected Long tenantId;

    @ApiModelProperty(value = "公司id")
    @JsonView(View.class)
    protected Long companyId;

    /**
     * Kept as a string so custom type ids fit. getHostCompanies compares it with the COMPANY value
     * converted to text.
     */
    @ApiModelProperty(value = "组织类型", notes = "0: 集团, 1：公司, 2：其他组织,其他id：自定义类型")
    @JsonView(View.class)
    protected String orgType;

    @ApiModelProperty(value = "税号")
    @JsonView(OrgView.OrgInfo.class)
    protected String taxNum;

    @ApiModelProperty(value = "公司名称")
    @JsonView(OrgView.OrgInfo.class)
    protected String companyCode;

    @ApiModelProperty(value = "公司名称")
    @JsonView(OrgView.OrgInfo.class)
    protected String companyName;

    /**
     * Boxed, so it may be null. getHostCompanies treats null the same as false.
     */
    @JsonView(View.class)
    @ApiModelProperty(value = "是所属租户的公司组织")
    protected Boolean thisIsHost;

    /**
     * ToStringSerializer writes the id as a JSON string, for example 123 becomes "123", so clients
     * that read numbers as doubles keep every digit of large ids.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @JsonView({View.class, TokenView.class, OrgView.OrgInfo.class})
    @ApiModelProperty(value = "组织id")
    @Override
    public Long getOrgId() {
        return this.id;
    }

    /**
     * Writes the base node's id, so orgId and id always hold the same value.
     */
    public void setOrgId(Long orgId) {
        super.id = orgId;
    }

    @Override
    public String getOrgCode() {
        return orgCode;
    }

    @Override
    public String getOrgName() {
        return orgName;
    }

    @ApiModelProperty(value = "下级组织集合")
    @JsonView({OrgView.OrgInfo.class, View.Tree.class})
    public List<O> getChildren() {
        return children;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    @Override
    public Long getTenantId() {
        return tenantId;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    @Override
    public Long getCompanyId() {
        return companyId;
    }

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "上级组织id")
    @JsonView(View.class)
    @Override
    public Long getParentId() {
        return super.parentId;
    }

    /**
     * Only the Internal view exposes this path. getOrgsByParentIds uses it as the prefix for
     * matching descendants and siblings.
     */
    @JsonView({View.Internal.class})
    @ApiModelProperty(value = "上级组织id路径")
    @Override
    public String getParentIds() {
        return super.parentIds;
    }

    @Override
    public String getOrgType() {
        return orgType;
    }

    @Override
    public String getTaxNum() {
        return taxNum;
    }

    @Override
    public String getCompanyCode() {
        return companyCode;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public Boolean getThisIsHost() {
        return thisIsHost;
    }

    @JsonView({View.class, TokenView.class, OrgView.OrgInfo.class, View.Tree.class})
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    @JsonView({View.class, TokenView.class, OrgView.OrgInfo.class})
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @JsonView(View.class)
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    @JsonView(View.class)
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    @JsonView(View.class)
    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    @JsonView(OrgView.OrgInfo.class)
    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    @JsonView(OrgView.OrgInfo.class)
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    @JsonView(OrgView.OrgInfo.class)
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @JsonView(View.class)
    public void setThisIsHost(Boolean thisIsHost) {
        this.thisIsHost = thisIsHost;
    }

    /**
     * String constants equal to the property names declared in this class. The private constructor
     * keeps the holder from being instantiated.
     */
    public static final class Fields {
        public static final String orgCode = "orgCode";
        public static final String orgName = "orgName";
        public static final String tenantId = "tenantId";
        public static final String companyId = "companyId";
        public static final String orgType = "orgType";
        public static final String taxNum = "taxNum";
        public static final String companyCode = "companyCode";
        public static final String companyName = "companyName";
        public static final String thisIsHost = "thisIsHost";
        private Fields() {

        }
    }
}
