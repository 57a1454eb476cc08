package domain;

/**
 * Activity named by the business expert: its name, the process it belongs to and whether it is
 * a start (false) or an end (true) activity. It is the key of the match entries, so two activities
 * are equal when all three values are.
 */
public class BusinessActivity {

	private String activityName;

	private String processName;

	private boolean end;

	public BusinessActivity(String activityName, String processName, boolean end) {
		super();
		this.activityName = activityName;
		this.processName = processName;
		this.end = end;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getProcessName() {
		return processName;
	}

	public boolean isEnd() {
		return end;
	}

	@Override
	public boolean equals(Object obj) {
		boolean value = false;
		if (obj instanceof BusinessActivity) {
			BusinessActivity a = (BusinessActivity) obj;
			value = activityName.equals(a.getActivityName()) && processName.equals(a.getProcessName())
					&& end == a.isEnd();
		}
		return value;
	}

	@Override
	public int hashCode() {
		return (activityName + "|" + processName + "|" + end).hashCode();
	}

	/**
	 * Gives e.g. "Checkout (Shop)".
	 */
	@Override
	public String toString() {
		return activityName + " (" + processName + ")";
	}
}
