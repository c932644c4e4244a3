package org.talend.expressionbuilder.i18n;

import java.util.ResourceBundle;

/**
 * The plug-in's texts, read from messages.properties beside this class.
 */
public class Messages {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("org.talend.expressionbuilder.i18n.messages");

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }
}
