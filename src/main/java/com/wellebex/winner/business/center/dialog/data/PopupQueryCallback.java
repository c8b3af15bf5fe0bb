/*
 * Handles the popup query response: a successful body goes to the packet to merge into its cache,
 * and the newly selected entry is then passed to the packet's update callback if one is set.
 */
package com.wellebex.winner.business.center.dialog.data;

import com.wellebex.common.network.FailureCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class PopupQueryCallback extends FailureCallback {
    final CenterControlPopupAboutPacket packet;

    PopupQueryCallback(CenterControlPopupAboutPacket packet) {
        this.packet = packet;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            packet.parseResponse(response.body().string());
            if (packet.updateCallback != null) {
                packet.updateCallback.updateView(packet.selectActivity());
            }
        }
        // The base handling runs for every response, successful or not.
        super.onResponse(call, response);
    }
}
