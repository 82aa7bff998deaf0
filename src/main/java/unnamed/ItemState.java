package unnamed;

import java.util.ArrayList;

/**
 * State of an item: four values and its typed children (see ItemStateSnapshot).
 */
public class ItemState {

	private int valueOne;
	private int valueTwo;
	private int valueThree;
	private int valueFour;
	private ArrayList<ChildState> children = new ArrayList<ChildState>();

	public int getValueOne() {
		return valueOne;
	}

	public void setValueOne(int valueOne) {
		this.valueOne = valueOne;
	}

	public int getValueTwo() {
		return valueTwo;
	}

	public void setValueTwo(int valueTwo) {
		this.valueTwo = valueTwo;
	}

	public int getValueThree() {
		return valueThree;
	}

	public void setValueThree(int valueThree) {
		this.valueThree = valueThree;
	}

	public int getValueFour() {
		return valueFour;
	}

	public void setValueFour(int valueFour) {
		this.valueFour = valueFour;
	}

	public ArrayList<ChildState> getChildren() {
		return children;
	}

	/**
	 * The first child of the given type, or null when there is none.
	 */
	public ChildState getChild(int type) {
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).getType() == type) {
				return children.get(i);
			}
		}
		return null;
	}
}
