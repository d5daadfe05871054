package com.dalderen.ultimates.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalderen.ultimates.myapplication.permission.C2D_MESSAGE";
    }
}
