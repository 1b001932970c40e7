package com.ironsource.mediationsdk.model;

/** Stand-in for the IronSource mediation SDK (stubs/): the placement that a reward is earned in. */
public class Placement {
}
