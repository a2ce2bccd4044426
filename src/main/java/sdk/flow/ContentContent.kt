package sdk.flow
