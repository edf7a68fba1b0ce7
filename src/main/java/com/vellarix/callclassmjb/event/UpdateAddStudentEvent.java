/*
 * Marker event with no data, posted by AddStudentFragment after a member is saved.
 */
package com.vellarix.callclassmjb.event;

public class UpdateAddStudentEvent {
}
