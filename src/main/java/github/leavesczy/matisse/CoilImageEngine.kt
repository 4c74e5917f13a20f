package github.leavesczy.matisse

/** The image loader a Matisse configuration names (Coil); the system picker draws its own thumbnails. */
class CoilImageEngine
