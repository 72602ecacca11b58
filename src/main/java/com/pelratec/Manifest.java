/*
 * Collects permission name strings for the app, each formed by appending a fixed suffix to
 * BuildConfig.APPLICATION_ID, so the names follow whatever application id the build sets. The
 * nested permission class holds the constants; both it and the outer class also carry five private
 * string fields with private getters and setters, reachable only from inside the class that
 * declares them.
 */
package com.pelratec;

public final class Manifest {

    /**
     * Each constant is a compile-time string: with APPLICATION_ID as com.pelratec, MIPUSH_RECEIVE
     * is com.pelratec.permission.MIPUSH_RECEIVE.
     */
    public static final class permission {
        /**
         * 推送消息广播权限
         */
        public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

        /**
         * 穿山甲SDK权限
         */
        public static final String TT_PANGOLIN = BuildConfig.APPLICATION_ID + ".openadsdk.permission.TT_PANGOLIN";

        /**
         * 处理推送消息权限
         */
        public static final String PROCESS_PUSH_MSG = BuildConfig.APPLICATION_ID + ".permission.PROCESS_PUSH_MSG";

        /**
         * 推送 ContentProvider 读/写权限
         */
        public static final String PUSH_PROVIDER = BuildConfig.APPLICATION_ID + ".permission.PUSH_PROVIDER";
        /**
         * Write counterpart under the read/write note above, differing only in suffix:
         * com.pelratec.permission.PUSH_WRITE_PROVIDER.
         */
        public static final String PUSH_WRITE_PROVIDER = BuildConfig.APPLICATION_ID + ".permission.PUSH_WRITE_PROVIDER";

        /**
         * Instance fields of the static nested class, so each permission object would hold its own
         * copies, separate from the outer Manifest fields.
         */
        private String secretKeyPrimary;
        private String secretKeySecondary;
        private String secretKeyTertiary;
        private String secretKeyQuaternary;
        private String secretKeyQuinary;

        private String getSecretKeyPrimary() {
            return secretKeyPrimary;
        }

        private String getSecretKeyQuaternary() {
            return secretKeyQuaternary;
        }

        private String getSecretKeySecondary() {
            return secretKeySecondary;
        }

        private String getSecretKeyTertiary() {
            return secretKeyTertiary;
        }

        private String getSecretKeyQuinary() {
            return secretKeyQuinary;
        }

        private void setSecretKeyPrimary(final String secretKeyPrimary) {
            this.secretKeyPrimary = secretKeyPrimary;
        }

        private void setSecretKeyQuaternary(final String secretKeyQuaternary) {
            this.secretKeyQuaternary = secretKeyQuaternary;
        }

        private void setSecretKeySecondary(final String secretKeySecondary) {
            this.secretKeySecondary = secretKeySecondary;
        }

        private void setSecretKeyTertiary(final String secretKeyTertiary) {
            this.secretKeyTertiary = secretKeyTertiary;
        }

        private void setSecretKeyQuinary(final String secretKeyQuinary) {
            this.secretKeyQuinary = secretKeyQuinary;
        }
    }

    /**
     * Outer-class copies of the same five fields, independent of those in permission; private
     * access limits them to Manifest's own code.
     */
    private String secretKeyPrimary;
    private String secretKeySecondary;
    private String secretKeyTertiary;
    private String secretKeyQuaternary;
    private String secretKeyQuinary;

    private String getSecretKeyQuaternary() {
        return secretKeyQuaternary;
    }

    private String getSecretKeySecondary() {
        return secretKeySecondary;
    }

    private String getSecretKeyTertiary() {
        return secretKeyTertiary;
    }

    private String getSecretKeyQuinary() {
        return secretKeyQuinary;
    }

    private String getSecretKeyPrimary() {
        return secretKeyPrimary;
    }

    private void setSecretKeyQuaternary(final String secretKeyQuaternary) {
        this.secretKeyQuaternary = secretKeyQuaternary;
    }

    private void setSecretKeySecondary(final String secretKeySecondary) {
        this.secretKeySecondary = secretKeySecondary;
    }

    private void setSecretKeyTertiary(final String secretKeyTertiary) {
        this.secretKeyTertiary = secretKeyTertiary;
    }

    private void setSecretKeyQuinary(final String secretKeyQuinary) {
        this.secretKeyQuinary = secretKeyQuinary;
    }

    private void setSecretKeyPrimary(final String secretKeyPrimary) {
        this.secretKeyPrimary = secretKeyPrimary;
    }
}
