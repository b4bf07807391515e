package com.calnelor.tenant.security.core.domain;

/**
 * 组织接口
 */
public interface IOrg {

    Long getOrgId();

    String getOrgCode();

    String getOrgName();

    Long getTenantId();

    /**
     * getParentIds runs root first and ends with the org's own id, e.g. "/1/2/3/" for org 3.
     */
    Long getParentId();

    /**
     * 上级组织id路径
     *
     * @return 上级组织id路径
     */
    String getParentIds();

    /**
     * 组织类型
     *
     * @return {@link OrgType#value()}
     */
    String getOrgType();
}
