package com.calnelor.tenant.security.core.domain.view;

import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.tordenor.core.jackson.view.View;

/**
 * 用户视图
 */
public interface UserView {

    /**
     * 用户上下文信息: 令牌中的用户信息及其组织信息
     */
    interface UserInfo extends TokenView, View, OrgView.OrgInfo {
    }
}
