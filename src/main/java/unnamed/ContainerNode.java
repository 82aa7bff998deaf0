/*
 * A tree node holds an ordered list of child nodes and passes offsets, layout, relayout and
 * visitor traversal down to them. Each child keeps a parent pointer that addChild and removeChild
 * update together with the list. When layout reaches a RootNode child, it gives that child its
 * offset but does not lay it out; relayoutAll is what reaches those subtrees.
 */
package unnamed;

import java.util.ArrayList;

public class ContainerNode extends Node 
{

	protected ArrayList<Node> children = new ArrayList<Node>();

	@Override
	public void reset()
	{
		children.clear();
		super.reset();
	}
	
	/**
	 * The child is appended before it is detached from its old parent. Re-adding a child that is
	 * already here therefore moves it to the end: [a,b] becomes [a,b,a] and then [b,a]. The cast
	 * requires any existing parent to be a ContainerNode.
	 */
	public void addChild(Node child)
	{
		children.add(child);
		if (child.getParent() != null)
			((ContainerNode)child.getParent()).removeChild(child);
		
		child.setParent(this);
	}
	
	public void removeChild(Node child)
	{
		children.remove(child);
		child.setParent(null);
	}
	
	// Returns the outermost RootNode among this node and its ancestors
	public RootNode findTopAncestor()
	{
		Node parent = getParent();
		// The search keeps overwriting with each RootNode it finds further up, so the last one
		// found is the outermost. It returns null if neither this node nor any ancestor is a
		// RootNode.
		RootNode res = (this instanceof RootNode) ? ((RootNode)this) : null;
		
		while (parent != null)
		{
			if (parent instanceof RootNode)
				res = (RootNode)parent;
			
			parent = parent.getParent();			
		}
		
		return res;
	}
	
	@Override
	public void setOffset(int width, int height) 
	{
		super.setOffset(width, height);
		int childCount = children.size();
		for (int i = 0; i < childCount; ++i)
		{
			// Children are offset by this node's draw position, which is only known after
			// super.setOffset has run.
			children.get(i).setOffset(getDrawX(), getDrawY());
		}
	}

	@Override
	public void layout() 
	{
		super.layout();
		if (children != null)
		{
			int childCount = children.size();
			for(int i = 0; i < childCount; ++i)
			{
				Node child = children.get(i);
				child.setOffset(getLayoutX(), getLayoutY());
				// RootNode children get their offset but skip layout here.
				if (!(child instanceof RootNode))
					child.layout();
			}		
		}
	}
	
	public void relayoutAll()
	{
		layout();
		if (children != null)
		{			
			int childCount = children.size();
			for(int i = 0; i < childCount; ++i)
			{
				Node child = children.get(i);
				if(child instanceof ContainerNode)
					((ContainerNode) child).relayoutAll();
			}
		}
	}
	
	@Override
	public void accept(NodeVisitor visitor)
	{
		// The traversal is pre-order: this node is visited before its children, in list order.
		super.accept(visitor);
		int count = children.size();
		for (int i = 0; i < count; ++i)
		{
			children.get(i).accept(visitor);
		}
	}

	public void clearChildren()
	{
		// Unlike removeChild, this leaves each removed child's parent reference unchanged.
		children.clear();
	}
}
