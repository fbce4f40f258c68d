// Stand-in for the InMobi ad-tracker's log levels, a library copy in unnamed (not served).
package unnamed;

enum LogFlag {
    NONE, DEBUG
}
