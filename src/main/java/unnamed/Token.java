package unnamed;

/**
 * An immutable span of text with start and end positions and a priority. The three-argument
 * constructor sets the priority to -1.
 */
public final class Token {
	public final String text;
	public final int start;
	public final int end;
	public final int priority;

	public Token(String text, int start, int end) {
		this.text = text;
		this.start = start;
		this.end = end;
		this.priority = -1;
	}

	public Token(String text, int start, int end, int priority) {
		this.text = text;
		this.start = start;
		this.end = end;
		this.priority = priority;
	}
}
