package unnamed;

/**
 * Top of a node tree. A RootNode nested in another tree is offset by its parent but lays itself
 * out (see ContainerNode.layout and relayoutAll).
 */
public class RootNode extends ContainerNode {
}
