package valvinix.iranshilang.valvinix;

/**
 * A module of the full app that is not part of this one; the other modules name it only as a field type.
 */
public class act_ticket_image {
}
