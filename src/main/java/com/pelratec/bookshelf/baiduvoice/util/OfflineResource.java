/*
 * Resolves the absolute paths of the offline synthesis files for one voice: a text model shared by
 * both voices and an acoustic model chosen by voice type. Both paths are computed once in the
 * constructor and are only read afterwards.
 */
package com.pelratec.bookshelf.baiduvoice.util;

import android.content.Context;

import java.io.IOException;

/**
 * 离线合成资源：语音插件解压在 jalvabex_ext_files 下的文本模型和声学模型（F 女声，M 男声）
 */
public class OfflineResource {
    public static final String VOICE_FEMALE = "F";
    public static final String VOICE_MALE = "M";

    private static final String TEXT_MODEL = "bd_etts_text.dat";
    private static final String FEMALE_MODEL = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    private static final String MALE_MODEL = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";

    private final String textFilename;
    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        String model;
        // The voice type must equal "M" or "F" exactly. Any other value, including null or
        // lowercase, throws IOException before any path is resolved.
        if (VOICE_MALE.equals(voiceType)) {
            model = MALE_MODEL;
        } else if (VOICE_FEMALE.equals(voiceType)) {
            model = FEMALE_MODEL;
        } else {
            throw new IOException("voice type not supported: " + voiceType);
        }
        textFilename = DynamicLoadFileManager.getAppExtFileAbsPath(context, TEXT_MODEL);
        modelFilename = DynamicLoadFileManager.getAppExtFileAbsPath(context, model);
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
