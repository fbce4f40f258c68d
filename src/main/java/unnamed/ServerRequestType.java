/*
 * Six server request kinds; the enum carries no data or behavior.
 */
package unnamed;

public enum ServerRequestType {
    REGISTER,
    SCHEDULE_MESSAGE,
    UPDATE_USER,
    SAVE_DATA,
    DELETE_DATA,
    REGISTER_AS_TESTER
}
