// Stand-in for the tordenor library (io.tordenor), which no registry serves: the tree node that Org extends.
package io.tordenor.core.utils.tree;

import java.util.List;

/**
 * 带id路径的树节点
 *
 * @param <N>  节点
 * @param <ID> id
 */
public class SignedTreeNode<N, ID> {

    protected ID id;
    protected ID parentId;
    protected String parentIds;
    protected List<N> children;

    public void setParentId(ID parentId) {
        this.parentId = parentId;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public void setChildren(List<N> children) {
        this.children = children;
    }
}
