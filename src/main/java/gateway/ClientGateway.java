package gateway;

/**
 * The player's gateway that its config is handed.
 */
public final class ClientGateway {
}
