/*
 * FantasyReport subclass that adds nothing and only forwards its two constructors to the parent.
 */
package com.zalrelin.report;

import android.content.Context;

public class EmptyFantasyReport extends FantasyReport {
    public EmptyFantasyReport() {
        super();
    }

    protected EmptyFantasyReport(Context context, ConfigOptions configOptions) {
        super(context, configOptions);
    }
}
