package credit.signup;

import credit.response.StatusResponse;

/**
 * Reply to creating a new agent (centre): a status and a message, in the shape of StatusResponse,
 * which CreateNewCenterCallback reads.
 */
public class CreateAgentResponse extends StatusResponse {
}
