/*
 * Holds int string constants named for the service title, notification text, channel names,
 * profile labels and update messages. Eleven are assigned in the static block, so they are not
 * compile-time constants and are fetched from the field whenever used. The other ten are
 * initialized inline, so the Java compiler copies their values into referring code, and changing
 * one here does not reach callers that were already compiled.
 */
package com.github.kr328.clash.service;

public final class R$string {

    public static final int clash_for_android;

    public static final int clash_notification_content;

    public static final int clash_service_status_channel;

    public static final int destroying = 2131755128;

    public static final int format_in_queue = 2131755164;

    public static final int format_update_complete = 2131755170;

    public static final int format_update_failure = 2131755171;

    public static final int loading;

    public static final int process_result = 2131755302;

    public static final int processing_profiles = 2131755304;

    public static final int profile_service_status_channel;

    public static final int profile_status_channel;

    public static final int profile_yaml;

    public static final int profiles_and_providers;

    public static final int provider_files;

    public static final int receive_broadcasts_of_clash = 2131755318;

    public static final int receive_clash_broadcasts = 2131755319;

    public static final int recycling_resources = 2131755321;

    public static final int running;

    public static final int status_bar_notification_info_overflow = 2131755377;

    public static final int waiting;

    static {
        clash_for_android = 2131755082;
        clash_notification_content = 2131755086;
        clash_service_status_channel = 2131755087;
        loading = 2131755209;
        profile_service_status_channel = 2131755308;
        profile_status_channel = 2131755309;
        profile_yaml = 2131755311;
        profiles_and_providers = 2131755313;
        provider_files = 2131755316;
        running = 2131755352;
        waiting = 2131755414;
    }
}
