// Stand-in for the tordenor library (io.tordenor), which no registry serves: the Jackson view types that Org uses.
package io.tordenor.core.jackson.view;

/**
 * 通用视图
 */
public interface View {

    /**
     * 树视图
     */
    interface Tree {
    }

    /**
     * 内部视图
     */
    interface Internal {
    }
}
