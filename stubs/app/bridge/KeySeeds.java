// Stand-in for the hidden-string runtime's key seeds: each returns a constant.
package app.bridge;

class FirstKeySeed {
    static int seed() { return 1; }
}

class SecondKeySeed {
    static int seed() { return 2; }
}

class ThirdKeySeed {
    static int seed() { return 3; }
}

class FourthKeySeed {
    static int seed() { return 4; }
}
