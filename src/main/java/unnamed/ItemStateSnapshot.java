package unnamed;

import java.util.ArrayList;

/** Snapshot of an item state and its children. */
public class ItemStateSnapshot {
	/**
	 * Values copied from the state so they can be written back later.
	 */
	private int valueOne;
	private int valueTwo;
	private int valueThree;
	private int valueFour;
	/**
	 * One snapshot per child present when this object was built; later loads never add or remove
	 * entries.
	 */
	private ArrayList<ChildStateSnapshot> children = new ArrayList<ChildStateSnapshot>();

	/** Creates a new snapshot instance. */
	public ItemStateSnapshot(final ItemState state) {
		this.valueOne = state.getValueOne();
		this.valueTwo = state.getValueTwo();
		this.valueThree = state.getValueThree();
		this.valueFour = state.getValueFour();
		// Captures every child the state has at construction.
		ArrayList<ChildState> children = state.getChildren();
		int childrenCount = children.size();
		for (int i = 0; i < childrenCount; i++) {
			ChildState child = children.get(i);
			this.children.add(new ChildStateSnapshot(child));
		}
	}

	/** Copies every necessary member from the specified source state. */
	public void loadFrom(final ItemState state) {
		this.valueOne = state.getValueOne();
		this.valueTwo = state.getValueTwo();
		this.valueThree = state.getValueThree();
		this.valueFour = state.getValueFour();
		// Refreshes only the children captured at construction, each looked up again by its type.
		int childrenCount = this.children.size();
		for (int i = 0; i < childrenCount; i++) {
			this.children.get(i).loadFrom(state);
		}
	}

	/** Writes every memorized member to the specified target state. */
	public void saveTo(final ItemState state) {
		state.setValueOne(this.valueOne);
		state.setValueTwo(this.valueTwo);
		state.setValueThree(this.valueThree);
		state.setValueFour(this.valueFour);
		int childrenCount = this.children.size();
		for (int i = 0; i < childrenCount; i++) {
			// Children are written after the four values, each to the child of the same type.
			this.children.get(i).saveTo(state);
		}
	}

	/** Snapshot of a single child state. */
	static class ChildStateSnapshot {
		private ChildState current;
		private ChildState snapshot;
		private int weight;
		private ChildState.Strength strength;
		private int priority;

		/** Creates a new child snapshot. */
		public ChildStateSnapshot(ChildState current) {
			this.current = current;
			this.snapshot = current.getTarget();
			this.weight = current.getWeight();
			this.strength = current.getStrength();
			this.priority = current.getPriority();
		}

		/** Reads the local members from the specified state. */
		public void loadFrom(final ItemState state) {
			// The child is found again by type, since the state may hold a different child object
			// now.
			this.current = state.getChild(this.current.getType());
			if (this.current != null) {
				this.snapshot = this.current.getTarget();
				this.weight = this.current.getWeight();
				this.strength = this.current.getStrength();
				this.priority = this.current.getPriority();
			} else {
				this.snapshot = null;
				this.weight = 0;
				this.strength = ChildState.Strength.STRONG;
				this.priority = 0;
			}
		}

		/** Writes the local members to the specified state. */
		public void saveTo(final ItemState state) {
			// Needs a child of this type in the target state, and loadFrom must not have cleared
			// current, or this throws NullPointerException.
			state.getChild(this.current.getType()).connect(this.snapshot, this.weight, this.strength, this.priority);
		}
	}
}
