/*
 * Marker event with no data, posted by AgreementFragment when its dialog closes.
 */
package com.vellarix.callclassmjb.event;

public class LoadAdEvent {
}
