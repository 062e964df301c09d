package com.smarty.jacket.photo.eidtor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.smarty.jacket.photo.eidtor";
}
