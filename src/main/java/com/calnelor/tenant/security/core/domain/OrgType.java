/*
 * Fixed organisation kinds, each with an int code; orgs store that code as decimal text, so OTHER
 * is stored as "2".
 */
package com.calnelor.tenant.security.core.domain;

/**
 * 组织类型
 */
public enum OrgType {
    /**
     * 集团
     */
    GROUP(0),
    /**
     * 公司
     */
    COMPANY(1),
    /**
     * 其他组织
     */
    OTHER(2);

    private final int value;

    OrgType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
