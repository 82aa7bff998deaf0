// Stand-in for the storage SDK's upload recorder (unnamed.Recorder, where a resumable upload keeps its
// progress). The stand-in uploads in one form POST and resumes nothing, so nothing is recorded.
package unnamed;

public interface Recorder {
}
