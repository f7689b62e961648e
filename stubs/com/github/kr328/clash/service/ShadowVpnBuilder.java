package com.github.kr328.clash.service;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the system's TUN device, as a Robolectric shadow of {@link VpnService.Builder}
 * ({@code robolectric.properties}): where Android would open the device, establish() hands over a
 * plain temporary file. Nothing reads or writes it.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        // Never gives null, unlike Android, which returns null when the app has not been prepared
        // for VPN or its permission was revoked.
        File device = File.createTempFile("tun", null);
        device.deleteOnExit();
        return ParcelFileDescriptor.open(device, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
