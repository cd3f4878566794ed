package app.story.craftystudio.shortstory;

/**
 * Plain class, not an Activity subclass; it declares no members.
 */
public class MyWelcomeActivity {

    //dummy class
}
