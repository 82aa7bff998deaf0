package unnamed;

/**
 * Base of the node tree used by ContainerNode: a node knows its parent and its position, which
 * is the offset handed down by the parent. layout() fixes that position for the layout pass.
 */
public class Node {

	private Node parent;
	private int offsetX;
	private int offsetY;
	private int layoutX;
	private int layoutY;

	public Node getParent()
	{
		return parent;
	}

	public void setParent(Node parent)
	{
		this.parent = parent;
	}

	/**
	 * Detaches the node and clears its position.
	 */
	public void reset()
	{
		parent = null;
		offsetX = 0;
		offsetY = 0;
		layoutX = 0;
		layoutY = 0;
	}

	public void setOffset(int x, int y)
	{
		offsetX = x;
		offsetY = y;
	}

	public void layout()
	{
		layoutX = offsetX;
		layoutY = offsetY;
	}

	public int getLayoutX()
	{
		return layoutX;
	}

	public int getLayoutY()
	{
		return layoutY;
	}

	public int getDrawX()
	{
		return offsetX;
	}

	public int getDrawY()
	{
		return offsetY;
	}

	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}
}
