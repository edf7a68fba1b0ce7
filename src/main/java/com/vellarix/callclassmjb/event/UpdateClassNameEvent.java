/*
 * Marker event with no data; MainIndexFragment reloads its class list on receiving it.
 */
package com.vellarix.callclassmjb.event;

public class UpdateClassNameEvent {
}
