/*
 * Three plain constants without fields or behaviour.
 */
package unnamed;

/**
 * The state a Resource2 reports.
 */
public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
