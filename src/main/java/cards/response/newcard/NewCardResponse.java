package cards.response.newcard;

import cards.params.CardListResponse;

/**
 * Reply to the new-card request (GetNewCard): the list of cards a network sells, in the shape of
 * CardListResponse, which CardListCallback reads.
 */
public class NewCardResponse extends CardListResponse {
}
