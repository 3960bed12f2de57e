package com.pelmevo.gamesdk.activity;

class Placeholder {
}
