/*
 * Holds a single shared NamedToken constant named RESUME_TOKEN.
 */
package unnamed;

public abstract class ResumeTokens {
   public static final NamedToken RESUME_TOKEN = new NamedToken("RESUME_TOKEN", 3);
}
