/*
 * Defines eight category codes as static int fields, numbered one through eight, each holding a
 * distinct value.
 */
package utils;

public class Category {

    public static int introspection = 1;
    public static int selfMotivation = 2;
    public static int communicationSkill = 3;
    public static int goalSetting = 4;
    public static int lifestyleChoice = 5;
    public static int habitBuilding = 6;
    public static int career = 7;
    public static int relationship = 8;

}
