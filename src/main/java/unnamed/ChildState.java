package unnamed;

/**
 * One typed child of an ItemState: a connection to a target child with a weight, a strength and
 * a priority.
 */
public class ChildState {

	public enum Strength {
		STRONG
	}

	private int type;
	private ChildState target;
	private int weight;
	private Strength strength = Strength.STRONG;
	private int priority;

	public int getType() {
		return type;
	}

	public ChildState getTarget() {
		return target;
	}

	public int getWeight() {
		return weight;
	}

	public Strength getStrength() {
		return strength;
	}

	public int getPriority() {
		return priority;
	}

	public void connect(ChildState target, int weight, Strength strength, int priority) {
		this.target = target;
		this.weight = weight;
		this.strength = strength;
		this.priority = priority;
	}
}
