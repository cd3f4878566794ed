/*
 * Declares one binding-id constant, _all, with value zero.
 */
package app.story.craftystudio.shortstory;

public class BR {
  public static final int _all = 0;
}
