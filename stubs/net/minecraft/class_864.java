// Stand-in for Minecraft 1.8.9's entity (intermediary class_864): position, size and visibility only.
package net.minecraft;

public class class_864 {
    /** Previous tick x, y, z. */
    public double field_3249, field_3250, field_3251;
    /** Current x, y, z. */
    public double field_3252, field_3253, field_3254;
    /** Width (x and z) and height of the box. */
    public float field_3206, field_3207;
    public boolean invisible;

    public boolean method_4446() {
        return invisible;
    }
}
