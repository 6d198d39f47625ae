package unnamed;

/** What a Transformer takes and returns. */
public interface Entity {
}
