package com.garridex.legacyhitbox.gui;

import com.google.common.base.Predicate;
import com.garridex.legacyhitbox.HitboxConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_356;
import net.minecraft.class_367;
import net.minecraft.class_388;

/**
 * In-game configuration screen. Lets players toggle entity hitboxes and
 * tune their appearance (solid color or two-color gradient, opacity, line
 * thickness) at runtime. Changes are written to disk via
 * {@link HitboxConfig#save()} when Done is pressed.
 *
 * <p>Layout is built dynamically so the screen adapts when gradient mode
 * is toggled. {@link #method_1044()} is the single entry point for layout
 * construction and is called both on screen open and on every mode switch.
 *
 * <p>Note: {@code field_1230} holds the window (scaled) width and
 * {@code field_1229} the Minecraft client in this mapping set.
 */
public class HitboxConfigScreen extends class_388 {

    /**
     * This screen is reopened (method_2928) when Done is pressed, right after the config is
     * written to disk.
     */
    private final class_388 parent;

    // -----------------------------------------------------------------------
    // Field indices into class_367 list
    // -----------------------------------------------------------------------
    private final List<class_367> fields = new ArrayList<>();

    // Solid-mode field indices
    private static final int F_RED = 0, F_GREEN = 1, F_BLUE = 2, F_ALPHA = 3, F_THICKNESS = 4;
    // Gradient-mode field indices
    private static final int FG_TOP_RED = 0, FG_BOT_RED = 1,
                             FG_TOP_GREEN = 2, FG_BOT_GREEN = 3,
                             FG_TOP_BLUE = 4,  FG_BOT_BLUE = 5,
                             FG_ALPHA = 6,     FG_THICKNESS = 7;

    // -----------------------------------------------------------------------
    // Button IDs
    // -----------------------------------------------------------------------
    private static final int ID_TOGGLE = 0;
    private static final int ID_MODE   = 1;
    private static final int ID_DONE   = 2;
    /**
     * Text field ids start at 100 so they never match the button ids 0..2 that method_1027
     * compares against.
     */
    private static final int TF_BASE_ID = 100;

    // -----------------------------------------------------------------------
    // Dynamic layout state (updated by method_1044())
    // -----------------------------------------------------------------------
    private int swatchY;
    private int thicknessFieldY;
    private int alphaFieldY;
    private int colorHeaderY;   // "Top Color" / "Bottom Color" header row in gradient mode

    private static final int START_Y = 40;
    /**
     * Row pitch. Fields are 18 high, which leaves 2 pixels between rows.
     */
    private static final int ROW_H   = 20;

    // -----------------------------------------------------------------------

    public HitboxConfigScreen(class_388 parent) {
        this.parent = parent;
    }

    // -----------------------------------------------------------------------
    // Initialization / layout
    // -----------------------------------------------------------------------

    @Override
    public void method_1044() {
        // Both lists are emptied so a rebuild after a mode switch does not stack old widgets. The
        // F_/FG_ constants index the new list only because fields are added in exactly that order.
        fields.clear();
        this.field_1232.clear();

        HitboxConfig cfg = HitboxConfig.getInstance();
        // Every x in both layouts is an offset from this centre, so the layout stays centred when
        // the width changes.
        int cx = this.field_1230 / 2;

        // Toggle and Mode buttons (always same position)
        this.field_1232.add(new class_356(ID_TOGGLE, cx - 105, START_Y, 95, 20, toggleLabel()));
        this.field_1232.add(new class_356(ID_MODE,   cx + 10,  START_Y, 95, 20, modeLabel()));

        if (!cfg.gradientEnabled) {
            buildSolidLayout(cx, cfg);
        } else {
            buildGradientLayout(cx, cfg);
        }
    }

    /**
     * Lays out fields for solid-color mode: RGB on the right, alpha, thickness,
     * color swatch, and Done button.
     */
    private void buildSolidLayout(int cx, HitboxConfig cfg) {
        // Solid rows start at 60: red at 60, green at 80, blue at 100, alpha at 120.
        int fx = cx + 10, fw = 60, row0 = START_Y + ROW_H; // left edge of field column

        // Red / Green / Blue / Alpha
        fields.add(makeField(TF_BASE_ID + F_RED,   fx, row0,           fw, String.valueOf(cfg.red),   intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + F_GREEN, fx, row0 + ROW_H,   fw, String.valueOf(cfg.green), intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + F_BLUE,  fx, row0 + ROW_H*2, fw, String.valueOf(cfg.blue),  intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + F_ALPHA, fx, row0 + ROW_H*3, fw, String.valueOf(cfg.alpha), intPredicate(0, 255)));

        // Example: swatchY = 60 + 80 + 3 = 143, the thickness field sits at 160 and Done at 184.
        swatchY        = row0 + ROW_H * 4 + 3;
        thicknessFieldY = swatchY + 17;

        // Locale.ROOT keeps '.' as the decimal point. Float.parseFloat and floatPredicate need it;
        // a comma-decimal locale would give text they reject.
        fields.add(makeField(TF_BASE_ID + F_THICKNESS, fx, thicknessFieldY, fw,
                String.format(Locale.ROOT, "%.1f", cfg.thickness), floatPredicate(0.5f, 5.0f)));

        this.field_1232.add(new class_356(ID_DONE, cx - 100, thicknessFieldY + 24, 200, 20, "Done"));
    }

    /**
     * Lays out fields for gradient mode: two columns (top=left, bottom=right)
     * for R/G/B, plus shared alpha and thickness rows.
     */
    private void buildGradientLayout(int cx, HitboxConfig cfg) {
        // Two field columns: left = top color, right = bottom color
        int fxLeft  = cx - 65;
        int fxRight = cx + 55;
        int fw = 55;

        // Rows start at 80 to leave room for the column headers at 63.
        int row0 = START_Y + ROW_H * 2;
        colorHeaderY    = row0 - 17;   // "Top Color" / "Bottom Color" labels

        // R / G / B rows (left = top, right = bottom)
        // Fields are added left, right, left, ... so list positions match the interleaved FG_
        // indices (top red 0, bottom red 1, top green 2, ...).
        fields.add(makeField(TF_BASE_ID + FG_TOP_RED,    fxLeft,  row0,           fw, String.valueOf(cfg.red),        intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + FG_BOT_RED,    fxRight, row0,           fw, String.valueOf(cfg.bottomRed),  intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + FG_TOP_GREEN,  fxLeft,  row0 + ROW_H,   fw, String.valueOf(cfg.green),      intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + FG_BOT_GREEN,  fxRight, row0 + ROW_H,   fw, String.valueOf(cfg.bottomGreen),intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + FG_TOP_BLUE,   fxLeft,  row0 + ROW_H*2, fw, String.valueOf(cfg.blue),       intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + FG_BOT_BLUE,   fxRight, row0 + ROW_H*2, fw, String.valueOf(cfg.bottomBlue), intPredicate(0, 255)));

        // Single alpha field
        alphaFieldY     = row0 + ROW_H * 3 + 2;
        // Example: alpha at 142, a 20-high swatch at 164, thickness at 187, Done at 211.
        swatchY         = alphaFieldY + 20 + 2;
        thicknessFieldY = swatchY + 23;

        // Alpha and thickness sit in a centre column, not under either colour column.
        fields.add(makeField(TF_BASE_ID + FG_ALPHA,     cx + 10, alphaFieldY,     60,
                String.valueOf(cfg.alpha),             intPredicate(0, 255)));
        fields.add(makeField(TF_BASE_ID + FG_THICKNESS, cx + 10, thicknessFieldY, 60,
                String.format(Locale.ROOT, "%.1f", cfg.thickness), floatPredicate(0.5f, 5.0f)));

        this.field_1232.add(new class_356(ID_DONE, cx - 100, thicknessFieldY + 24, 200, 20, "Done"));
    }

    // -----------------------------------------------------------------------
    // Input handling
    // -----------------------------------------------------------------------

    @Override
    protected void method_1027(class_356 button) {
        HitboxConfig cfg = HitboxConfig.getInstance();

        if (button.field_1054 == ID_TOGGLE) {
            cfg.enabled = !cfg.enabled;
            // The label is updated in place instead of rebuilding, so text typed into fields
            // survives. The change is in memory now but reaches disk only through Done.
            button.field_1053 = toggleLabel();

        } else if (button.field_1054 == ID_MODE) {
            // This must run before the flip. applyFields picks its index set from gradientEnabled,
            // and the rebuild refills every field from cfg, which would discard unapplied text.
            applyFields();                       // save current field values first
            cfg.gradientEnabled = !cfg.gradientEnabled;
            method_1044();                 // rebuild layout with new mode

        } else if (button.field_1054 == ID_DONE) {
            // Text that does not parse keeps the previous config value.
            applyFields();
            cfg.save();
            this.field_1229.method_2928(parent);
        }
    }

    @Override
    protected void method_1024(char typedChar, int keyCode) {
        for (class_367 field : fields) {
            // Every field receives each key, and super still gets it afterwards.
            field.method_917(typedChar, keyCode);
        }
        super.method_1024(typedChar, keyCode);
    }

    @Override
    protected void method_1026(int mouseX, int mouseY, int mouseButton) {
        for (class_367 field : fields) {
            field.method_920(mouseX, mouseY, mouseButton);
        }
        super.method_1026(mouseX, mouseY, mouseButton);
    }

    // -----------------------------------------------------------------------
    // Rendering
    // -----------------------------------------------------------------------

    @Override
    public void method_1025(int mouseX, int mouseY, float tickDelta) {
        this.method_1043(); // draws the vanilla dark background in 1.8.9

        HitboxConfig cfg = HitboxConfig.getInstance();
        int cx = this.field_1230 / 2;

        // Title
        this.method_990(this.field_1234, "Hitbox Config", cx, 20, 0xFFFFFF);

        if (!cfg.gradientEnabled) {
            renderSolidMode(cx, cfg);
        } else {
            renderGradientMode(cx, cfg);
        }

        // Draw all text fields
        for (class_367 field : fields) {
            // Fields are drawn after the labels and swatch, and before super draws the buttons.
            field.method_937();
        }

        // Draw buttons and labels
        super.method_1025(mouseX, mouseY, tickDelta);
    }

    private void renderSolidMode(int cx, HitboxConfig cfg) {
        // row0 must equal the one in buildSolidLayout, or labels drift off their fields.
        int lx = cx - 70, row0 = START_Y + ROW_H;

        // RGB(A) labels on the left column
        int[] labelColors = {0xFF5555, 0x55FF55, 0x5555FF, 0xAAAAAA};
        String[] labels   = {"Red:", "Green:", "Blue:", "Alpha:"};
        for (int i = 0; i < 4; i++) {
            // The +5 moves the label text down into the 18-pixel field row.
            this.method_993(this.field_1234, labels[i], lx, row0 + ROW_H * i + 5, labelColors[i]);
        }
        this.method_993(this.field_1234, "Thickness:", lx, thicknessFieldY + 5, 0xFFFFFF);

        // Color swatch preview of the current field values
        int r = getFieldInt(F_RED,   cfg.red);
        int g = getFieldInt(F_GREEN, cfg.green);
        int b = getFieldInt(F_BLUE,  cfg.blue);
        int a = getFieldInt(F_ALPHA, cfg.alpha);
        // intPredicate keeps typed values in 0..255, so each fits its byte. With the defaults
        // (alpha 180, red 255) this is 0xB4FF0000.
        int argb = (a << 24) | (r << 16) | (g << 8) | b;
        // Passing the same colour twice takes the flat-fill path in renderSwatch.
        renderSwatch(cx - 10, swatchY, 20, 14, argb, argb);
    }

    private void renderGradientMode(int cx, HitboxConfig cfg) {
        // "Top Color" / "Bottom Color" headers above the two field columns
        // Each header is centred over its 55-wide column: cx-65+27.5 ≈ cx-37 and cx+55+27.5 ≈
        // cx+82.
        this.method_990(this.field_1234, "Top Color",    cx - 37, colorHeaderY, 0xDDDDDD);
        this.method_990(this.field_1234, "Bottom Color", cx + 82, colorHeaderY, 0xDDDDDD);

        // Each row label is drawn to the left of both its top and its bottom field
        // Both label columns sit 45 pixels left of their fields (cx-65 and cx+55).
        int lxLeft  = cx - 110;
        int lxRight = cx + 10;
        // This must equal row0 in buildGradientLayout so labels line up with the fields.
        int row0    = START_Y + ROW_H * 2;
        int[] labelColors = {0xFF5555, 0x55FF55, 0x5555FF};
        String[] labels   = {"Red:", "Green:", "Blue:"};
        for (int i = 0; i < 3; i++) {
            int labelY = row0 + ROW_H * i + 5;
            this.method_993(this.field_1234, labels[i], lxLeft,  labelY, labelColors[i]);
            this.method_993(this.field_1234, labels[i], lxRight, labelY, labelColors[i]);
        }
        this.method_993(this.field_1234, "Alpha:",     cx - 70, alphaFieldY     + 5, 0xAAAAAA);
        this.method_993(this.field_1234, "Thickness:", cx - 70, thicknessFieldY + 5, 0xFFFFFF);

        // Gradient swatch preview from top color to bottom color
        int tr = getFieldInt(FG_TOP_RED,    cfg.red);
        int tg = getFieldInt(FG_TOP_GREEN,  cfg.green);
        int tb = getFieldInt(FG_TOP_BLUE,   cfg.blue);
        int br = getFieldInt(FG_BOT_RED,    cfg.bottomRed);
        int bg = getFieldInt(FG_BOT_GREEN,  cfg.bottomGreen);
        int bb = getFieldInt(FG_BOT_BLUE,   cfg.bottomBlue);
        int a  = getFieldInt(FG_ALPHA,      cfg.alpha);
        int topArgb = (a << 24) | (tr << 16) | (tg << 8) | tb;
        int botArgb = (a << 24) | (br << 16) | (bg << 8) | bb;
        renderSwatch(cx - 30, swatchY, 60, 20, topArgb, botArgb);
    }

    /**
     * Draws a gradient swatch box (or flat if topArgb == botArgb) with a
     * 1-pixel white border. Uses vertical per-row lerp to approximate the
     * gradient.
     */
    private void renderSwatch(int x, int y, int w, int h, int topArgb, int botArgb) {
        // Border
        // Four 1-pixel strips just outside the fill rectangle: top, bottom, left, right.
        this.method_988(x - 1, y - 1,     x + w + 1, y,          0xFFFFFFFF);
        this.method_988(x - 1, y + h,     x + w + 1, y + h + 1,  0xFFFFFFFF);
        this.method_988(x - 1, y - 1,     x,          y + h + 1,  0xFFFFFFFF);
        this.method_988(x + w, y - 1,     x + w + 1, y + h + 1,  0xFFFFFFFF);

        if (topArgb == botArgb) {
            this.method_988(x, y, x + w, y + h, topArgb);
        } else {
            // Per-row lerp between top and bottom ARGB
            // The mask is needed because >> sign-extends. Alpha 180 (0xB4) would otherwise come
            // out as -76.
            int ta = (topArgb >> 24) & 0xFF, tr = (topArgb >> 16) & 0xFF,
                tg = (topArgb >> 8)  & 0xFF, tb =  topArgb        & 0xFF;
            int ba = (botArgb >> 24) & 0xFF, br = (botArgb >> 16) & 0xFF,
                bg = (botArgb >> 8)  & 0xFF, bb =  botArgb        & 0xFF;
            for (int row = 0; row < h; row++) {
                // t runs from 0 on the first row to 1 on the last, so the end rows match the two
                // colours exactly; with h=20, row 19 gives t=1. An h of 1 uses t=0 to avoid 0/0
                // giving NaN.
                float t = h > 1 ? (float) row / (h - 1) : 0f;
                // Each rounded channel lies between its two endpoints, so it stays within 0..255.
                int a = Math.round(ta + (ba - ta) * t);
                int r = Math.round(tr + (br - tr) * t);
                int g = Math.round(tg + (bg - tg) * t);
                int b = Math.round(tb + (bb - tb) * t);
                this.method_988(x, y + row, x + w, y + row + 1,
                        (a << 24) | (r << 16) | (g << 8) | b);
            }
        }
    }

    @Override
    public boolean method_1037() {
        return false;
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    private class_367 makeField(int id, int x, int y, int w, String initialText,
                                         Predicate<String> predicate) {
        // The height of 18 is 2 less than ROW_H.
        class_367 field = new class_367(id, this.field_1234, x, y, w, 18);
        field.method_938(7);
        field.method_9457(predicate);
        field.method_922(initialText);
        return field;
    }

    /** Parses all current field values into the config and clamps them. */
    private void applyFields() {
        HitboxConfig cfg = HitboxConfig.getInstance();
        // The index set must match the current layout, which is why callers run this before
        // changing gradientEnabled.
        if (!cfg.gradientEnabled) {
            cfg.red       = parseIntField(F_RED,   cfg.red,       0, 255);
            cfg.green     = parseIntField(F_GREEN, cfg.green,     0, 255);
            cfg.blue      = parseIntField(F_BLUE,  cfg.blue,      0, 255);
            cfg.alpha     = parseIntField(F_ALPHA, cfg.alpha,     0, 255);
            cfg.thickness = parseFloatField(F_THICKNESS, cfg.thickness, 0.5f, 5.0f);
        } else {
            cfg.red         = parseIntField(FG_TOP_RED,    cfg.red,         0, 255);
            cfg.bottomRed   = parseIntField(FG_BOT_RED,    cfg.bottomRed,   0, 255);
            cfg.green       = parseIntField(FG_TOP_GREEN,  cfg.green,       0, 255);
            cfg.bottomGreen = parseIntField(FG_BOT_GREEN,  cfg.bottomGreen, 0, 255);
            cfg.blue        = parseIntField(FG_TOP_BLUE,   cfg.blue,        0, 255);
            cfg.bottomBlue  = parseIntField(FG_BOT_BLUE,   cfg.bottomBlue,  0, 255);
            cfg.alpha       = parseIntField(FG_ALPHA,      cfg.alpha,       0, 255);
            cfg.thickness   = parseFloatField(FG_THICKNESS, cfg.thickness,  0.5f, 5.0f);
        }
    }

    /** Returns the live field value, or fallback if the field text is not a number. */
    private int getFieldInt(int index, int fallback) {
        // There is no clamping here; only the previews call this, and the predicates keep typed
        // values in range.
        try {
            return Integer.parseInt(fields.get(index).method_924().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Empty or unparsable text returns the fallback (the current config value), so clearing a
     * field leaves that setting unchanged.
     */
    private int parseIntField(int index, int fallback, int min, int max) {
        try {
            int v = Integer.parseInt(fields.get(index).method_924().trim());
            return Math.max(min, Math.min(max, v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private float parseFloatField(int index, float fallback, float min, float max) {
        try {
            float v = Float.parseFloat(fields.get(index).method_924().trim());
            // The result is clamped again even though floatPredicate already limited the text.
            return Math.max(min, Math.min(max, v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String toggleLabel() {
        return HitboxConfig.getInstance().enabled ? "Hitboxes: ON" : "Hitboxes: OFF";
    }

    private String modeLabel() {
        return HitboxConfig.getInstance().gradientEnabled ? "Gradient" : "Solid Color";
    }

    // -----------------------------------------------------------------------
    // Predicates
    // -----------------------------------------------------------------------

    private static Predicate<String> intPredicate(int min, int max) {
        return input -> {
            // Empty text is accepted so a field can be cleared and retyped; Done then treats it as
            // unchanged.
            if (input == null || input.isEmpty()) return true;
            try {
                // Non-digits and a lone "-" fail to parse and are rejected, while "+5" parses and
                // is accepted.
                int v = Integer.parseInt(input);
                return v >= min && v <= max;
            } catch (NumberFormatException e) {
                return false;
            }
        };
    }

    private static Predicate<String> floatPredicate(float min, float max) {
        return input -> {
            // A lone "." is let through as a partial number because Float.parseFloat would throw
            // on it. "1." parses as 1.0.
            if (input == null || input.isEmpty() || input.equals(".")) return true;
            try {
                float v = Float.parseFloat(input);
                // Anything outside 0.5..5.0 is rejected, including partial input such as "0" or
                // "0.".
                return v >= min && v <= max;
            } catch (NumberFormatException e) {
                return false;
            }
        };
    }
}
