package com.torsaria.pay;

/**
 * Resource names and types the pay dialog and its loading dialog look up by name (res/ *_pay).
 */
public class EncodedStrings {
    public static final String DRAWABLE_TYPE = "drawable";
    public static final String COLOR_TYPE = "color";
    public static final String STYLE_TYPE = "style";
    public static final String PROGRESS_DRAWABLE = "pay_loading_progress";
    public static final String TEXT_COLOR = "pay_loading_text";
    public static final String REGISTER_BACKGROUND = "pay_dialog_bg";
    public static final String REGISTER_BANNER = "pay_banner";
    public static final String DIALOG_BACKGROUND = "pay_dialog_bg";
    public static final String TITLE_BACKGROUND = "pay_title_bg";
    // the title logo is this prefix followed by "ps"
    public static final String LOGO_PREFIX = "pay_title_logo_";
    public static final String DIALOG_STYLE = "PayDialog";
    /** The support Fragment's child manager, cleared after detach. */
    public static final String FRAGMENT_FIELD = "mChildFragmentManager";
}
