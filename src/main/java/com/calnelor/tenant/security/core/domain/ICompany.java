/*
 * Read-only company facet of an org: id, tax number, code, name and host-tenant flag.
 */
package com.calnelor.tenant.security.core.domain;

/**
 * 公司接口
 */
public interface ICompany {

    Long getCompanyId();

    String getTaxNum();

    String getCompanyCode();

    String getCompanyName();

    /**
     * 是所属租户的公司组织
     *
     * @return 是否
     */
    Boolean getThisIsHost();
}
