package b1;

/**
 * Extra values handed to a view-model initializer when it is created.
 */
public class InitializerExtras {
}
