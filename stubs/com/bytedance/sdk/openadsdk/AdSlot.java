/*
 * Stand-in for the ad SDK (an ad service, not served by any registry): only the members that the
 * app calls. It shows no real ads.
 */
package com.bytedance.sdk.openadsdk;

/**
 * What to request; the stand-in serves every slot the same placeholder.
 */
public class AdSlot {

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
