package unnamed;

/**
 * Visitor walked over a node tree by Node.accept (a container first, then its children).
 */
public interface NodeVisitor {
	void visit(Node node);
}
