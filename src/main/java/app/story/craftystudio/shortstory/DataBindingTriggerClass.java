/*
 * Declares an empty class with no fields or methods.
 */
package app.story.craftystudio.shortstory;

public class DataBindingTriggerClass {
}
